// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

public abstract class ClientTickEvent extends Event {
    public static final class Post extends ClientTickEvent {}
}
