/*
 * Calls an optional static boolean method, named by METHOD on the class named by API, through a
 * MethodHandle. The handle is looked up lazily on the first kick or available call, once per run,
 * using double-checked locking on volatile fields. If the class or method is missing, the handle
 * stays null and kick returns false. Any failing call other than a VirtualMachineError clears the
 * handle for good.
 */
package de.calsator.doorkick.combat;

import de.calsator.doorkick.DoorKickMod;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Optionale Brücke zum Kadaver-Tritt von DTC Zombie World Control. Der Eingang wird einmal per
 * MethodHandle gesucht; fehlt er, bewirkt ein Tritt gegen einen Kadaver nichts.
 */
final class CarcassKickBridge {

	static final String API = "de.morau.dtczombie.dismember.FootKick";
	static final String METHOD = "carcass";
	static final MethodType TYPE = MethodType.methodType(boolean.class, ServerLevel.class, Entity.class, Vec3.class,
			Vec3.class, float.class);

	private static volatile boolean looked;
	private static volatile MethodHandle carcass;

	private CarcassKickBridge() {}

	static boolean kick(ServerLevel level, Entity body, Vec3 from, Vec3 to, float force) {
		lookup();
		// Read once into a local, so a concurrent disable cannot null it between the check and the
		// call.
		MethodHandle found = carcass;
		if (found == null) {
			return false;
		}
		try {
			// invokeExact needs the exact static types of TYPE, including the boolean cast; a
			// mismatch throws and disables the bridge.
			return (boolean) found.invokeExact(level, body, from, to, force);
		} catch (VirtualMachineError e) {
			throw e;
		} catch (Throwable e) {
			// ein Fehler schaltet die Brücke bis zum Neustart ab
			disable(e);
			return false;
		}
	}

	static boolean available() {
		lookup();
		return carcass != null;
	}

	private static void lookup() {
		if (looked) {
			return;
		}
		synchronized (CarcassKickBridge.class) {
			if (looked) {
				return;
			}
			try {
				Class<?> api = Class.forName(API);
				carcass = MethodHandles.publicLookup().findStatic(api, METHOD, TYPE);
				DoorKickMod.LOGGER.info("TUERTRITT_03: kicks reach animal carcasses (DTC Zombie World Control)");
			} catch (LinkageError | RuntimeException | ReflectiveOperationException e) {
				carcass = null;
				DoorKickMod.LOGGER.info(
						"TUERTRITT_03: no carcass kick entry in DTC Zombie World Control ({}), a kicked carcass only thuds", e.toString());
			}
			// Written after carcass, so a thread that sees looked as true through the volatile
			// also sees the final handle.
			looked = true;
		}
	}

	private static void disable(Throwable cause) {
		synchronized (CarcassKickBridge.class) {
			carcass = null;
			// Keeps lookup from trying again.
			looked = true;
		}
		DoorKickMod.LOGGER.error("TUERTRITT_03: the carcass kick entry failed, it is off until restart", cause);
	}
}
