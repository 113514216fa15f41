// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.*;
import net.minecraft.world.entity.player.*;

public interface IPayloadContext {
    /** The sender on the server, the local player on a client. */
    Player player();

    /** The stand-in has one thread, so the work runs at once. */
    CompletableFuture<Void> enqueueWork(Runnable work);
}
