// Stand-in for NeoForge, written for this project: a class whose static
// @SubscribeEvent methods the loader registers.
package net.neoforged.fml.common;

import java.lang.annotation.*;
import net.neoforged.api.distmarker.*;


@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    /** The sides it is registered on. */
    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    /** The mod whose bus takes its mod-bus events; empty means the mod the class is found in. */
    String modid() default "";
}
