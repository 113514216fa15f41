// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

public abstract class ClientTickEvent extends Event {
    /** Posted at the end of each client tick. */
    public static final class Post extends ClientTickEvent {
        public Post() {}
    }
}
