// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.*;
import net.minecraft.world.entity.player.*;


public interface IPayloadContext {
    /** The player on the receiving side: the sender on the server, the local player on a client. */
    Player player();

    /** Runs the work on the receiving side's thread; the stand-in has one thread, so at once. */
    CompletableFuture<Void> enqueueWork(Runnable work);
}
