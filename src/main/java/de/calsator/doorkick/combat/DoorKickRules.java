/*
 * Pure static rules for a door kick: cooldown checks, animation curves sampled by tick time,
 * damage values, and the classification of a targeted block into an outcome. A caller maps a block
 * to a shape, gets an outcome from classify, lets guarded downgrade open attempts to LOCKED, and
 * picks damage with blockDamage. The name checks match lowercase substrings of an id. The class
 * holds no mutable state.
 */
package de.calsator.doorkick.combat;

import java.util.Locale;

/** Deterministic rules for the Door Kick. */
public final class DoorKickRules {
	private DoorKickRules() {
	}

	public static final int COOLDOWN_TICKS = 20;
	/** Slightly shorter than the client cooldown. */
	public static final int SERVER_COOLDOWN_TICKS = 18;

	// Kick phases in ticks: foot extension, hold, eased retraction.
	public static final int IMPACT_TICKS = 3;
	public static final int HOLD_END_TICKS = 5;
	public static final int DURATION_TICKS = 10;
	public static final int JOLT_TICKS = 3;
	public static final float STAMINA_COST = 12.0F;
	public static final int STAMINA_REGEN_DELAY_TICKS = 20;
	public static final double REACH = 2.5;
	public static final double LOCKED_BLOCK_DAMAGE = 30.0;
	public static final double GLASS_BLOCK_DAMAGE = 100.0;
	public static final double HARDENED_GLASS_BLOCK_DAMAGE = 34.0;
	public static final double KICK_BASE_DAMAGE = 30.0;
	public static final double FIST_BASE_DAMAGE = 4.0;
	public static final double KICK_FIST_FACTOR = 7.5;
	public static final float ENTITY_DAMAGE = 1.5F;
	public static final double KNOCKBACK = 0.7;
	public static final int STAGGER_TICKS = 20;
	public static final int STAGGER_AMPLIFIER = 3;
	static final String[] BARRICADE_WORDS = { "boarded", "barricaded", "nailed", "plank_reinforced" };
	static final String[] HARDENED_GLASS_WORDS = { "hardened", "reinforced", "tempered", "armored", "armoured",
			"bulletproof", "security" };

	public static final String ZOMBIE_CORPSE = "b7_zombies:zombie_corpse";
	public static final String ANIMAL_CARCASS = "b7_core:animal_carcass";

	public enum Body {
		CORPSE,
		CARCASS,
		NONE
	}

	/**
	 * Compares absolute tick times, so a tick equal to readyAt already counts as ready.
	 */
	public static boolean ready(long now, long readyAt) {
		return now >= readyAt;
	}

	/**
	 * Half-open range: tick 0 is active, tick 10 is not.
	 */
	public static boolean active(float ticks) {
		return ticks >= 0.0F && ticks < DURATION_TICKS;
	}

	/** Short foot extension, held open, then an eased retraction. */
	public static float extension(float ticks) {
		// The negated comparison also rejects NaN, and tick 0 itself yields no extension.
		if (!(ticks > 0.0F) || ticks >= DURATION_TICKS) {
			return 0.0F;
		}
		if (ticks < IMPACT_TICKS) {
			// Quadratic ease-out, for example ticks 1.5 gives t 0.5 and extension 0.75.
			float t = ticks / IMPACT_TICKS;
			return 1.0F - (1.0F - t) * (1.0F - t);
		}
		if (ticks < HOLD_END_TICKS) {
			return 1.0F;
		}
		// Smoothstep retraction over the last five ticks, for example ticks 7.5 gives t 0.5 and
		// extension 0.5, reaching 0 at tick 10.
		float t = (ticks - HOLD_END_TICKS) / (DURATION_TICKS - HOLD_END_TICKS);
		return 1.0F - t * t * (3.0F - 2.0F * t);
	}

	/** Impact curve between the impact and the end of the hold. */
	public static float thrust(float ticks) {
		// Sine half-wave from tick 3 to 5 that peaks at 1 at tick 4; NaN falls to 0.
		if (!(ticks >= IMPACT_TICKS) || ticks >= HOLD_END_TICKS) {
			return 0.0F;
		}
		return (float) Math.sin(Math.PI * (ticks - IMPACT_TICKS) / (HOLD_END_TICKS - IMPACT_TICKS));
	}

	/** Short jolt that starts at the impact and lasts JOLT_TICKS. */
	public static float jolt(float ticks) {
		// Sine half-wave from tick 3 to 6 that peaks at tick 4.5.
		if (!(ticks >= IMPACT_TICKS) || ticks >= IMPACT_TICKS + JOLT_TICKS) {
			return 0.0F;
		}
		return (float) Math.sin(Math.PI * (ticks - IMPACT_TICKS) / JOLT_TICKS);
	}

	/**
	 * Non-finite or non-positive input gives 0; a fist value of 4.0 gives 30.0, equal to
	 * KICK_BASE_DAMAGE.
	 */
	public static double kickDamage(double fistAttack) {
		return Double.isFinite(fistAttack) && fistAttack > 0.0
				? fistAttack * KICK_FIST_FACTOR
				: 0.0;
	}

	public enum Shape {
		DOOR,
		TRAPDOOR,
		GATE,
		OTHER_DOOR,
		GLASS,
		NONE
	}

	public enum Outcome {
		OPEN,
		TRY_OPEN,
		ALREADY_OPEN,
		LOCKED,
		SHATTER,
		SOLID
	}

	public static Outcome classify(Shape shape, boolean open, boolean canOpen, boolean locked) {
		return switch (shape) {
			// Only doors also treat canOpen false as locked; trapdoors and gates ignore canOpen.
			case DOOR -> locked || !canOpen ? Outcome.LOCKED : (open ? Outcome.ALREADY_OPEN : Outcome.OPEN);
			case TRAPDOOR, GATE -> locked ? Outcome.LOCKED : (open ? Outcome.ALREADY_OPEN : Outcome.TRY_OPEN);
			case OTHER_DOOR -> Outcome.LOCKED;
			case GLASS -> locked ? Outcome.LOCKED : Outcome.SHATTER;
			case NONE -> Outcome.SOLID;
		};
	}

	/**
	 * Only OPEN and TRY_OPEN can be downgraded; ALREADY_OPEN, SHATTER and the rest pass through
	 * unchanged.
	 */
	public static Outcome guarded(Outcome outcome, boolean blocked, boolean sealed) {
		return (outcome == Outcome.OPEN || outcome == Outcome.TRY_OPEN) && (blocked || sealed) ? Outcome.LOCKED : outcome;
	}

	public static boolean barricadedName(String id) {
		if (id == null) {
			return false;
		}
		// Locale.ROOT keeps lowercasing independent of the default locale; a word matches anywhere
		// in the id.
		String lowered = id.toLowerCase(Locale.ROOT);
		for (String word : BARRICADE_WORDS) {
			if (lowered.contains(word)) {
				return true;
			}
		}
		return false;
	}

	public static boolean hardenedGlassName(String id) {
		if (id == null) {
			return false;
		}
		String lowered = id.toLowerCase(Locale.ROOT);
		for (String word : HARDENED_GLASS_WORDS) {
			if (lowered.contains(word)) {
				return true;
			}
		}
		return false;
	}

	public static double blockDamage(boolean glass, boolean hardenedGlass, boolean locked) {
		// Every non-glass or locked block gets 30, while unlocked glass gets 100, or 34 when
		// hardened.
		if (locked || !glass) {
			return LOCKED_BLOCK_DAMAGE;
		}
		return hardenedGlass ? HARDENED_GLASS_BLOCK_DAMAGE : GLASS_BLOCK_DAMAGE;
	}

	public static Body body(String type) {
		// Calling equals on the constant lets a null type fall through to NONE.
		if (ZOMBIE_CORPSE.equals(type)) {
			return Body.CORPSE;
		}
		return ANIMAL_CARCASS.equals(type) ? Body.CARCASS : Body.NONE;
	}
}
