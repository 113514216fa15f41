package de.calsator.doorkick.combat;

/**
 * Die Regeln des Aufbruchs, ohne Welt: Zeitfenster, Schwingseite und Geometrie der fallenden Tür.
 */
public final class DoorBreakOutRules {

	private DoorBreakOutRules() {}

	/** Zeitfenster in Ticks, in dem der zweite Tritt zählt. */
	public static final int STRIKE_WINDOW_TICKS = 200;

	/** Dicke eines Türblatts in Blöcken. */
	public static final double PANEL = 0.1875;
	/** Halbe Blattdicke. */
	public static final double HALF_PANEL = PANEL / 2d;
	/** Abstand der Blattmitte von der Blockmitte. */
	public static final double PANEL_OFFSET = 0.5 - HALF_PANEL;

	public static final double LAUNCH_SPEED = 0.36;
	public static final double LAUNCH_LIFT = 0.16;
	public static final double GRAVITY = 0.06;
	public static final double AIR_DRAG = 0.98;
	public static final double SCRAPE_FRICTION = 0.80;
	public static final double SLIDE_FRICTION = 0.55;
	public static final double BODY_BRAKE = 0.7;
	/** Neigungszunahme in Grad pro Tick: Startwert und Zuwachs je Flugtick. */
	public static final float TILT_START = 4.0F;
	public static final float TILT_ACCEL = 1.7F;
	public static final float FLAT = 90;

	public static final float BODY_DAMAGE = 3f;
	public static final double BODY_KNOCKBACK = 0.9;

	public static final int SETTLE_TICKS = 7;
	public static final int MAX_FLIGHT_TICKS = 160;

	/**
	 * Ob der Punkt (x, z) auf der Seite in Richtung (stepX, stepZ) liegt, gemessen ab der um
	 * {@link #PANEL_OFFSET} zurückversetzten Mitte.
	 */
	public static boolean swingSide(int stepX, int stepZ, double centreX, double centreZ, double x, double z) {
		// Dot product of the point's offset from the reference with the step. For stepX=1,
		// centreX=10.5 the reference is 10.09375, and a player at x=10.2 counts as on the swing
		// side.
		return (x - (centreX - stepX * PANEL_OFFSET)) * stepX + (z - (centreZ - stepZ * PANEL_OFFSET)) * stepZ > 0.0;
	}

	public static boolean secondStrike(long now, long firstStruck, boolean sameDoor) {
		// now >= firstStruck rejects a first strike stamped in the future.
		return sameDoor && now >= firstStruck && now - firstStruck <= STRIKE_WINDOW_TICKS;
	}

	public static float tiltSpeed(int inAir) {
		// A negative inAir counts as 0. For inAir=2: 4 + 3.4 = 7.4 degrees.
		return TILT_START + TILT_ACCEL * Math.max(0, inAir);
	}

	public static float nextTilt(float tilt, int inAir) {
		// The tilt never passes FLAT (90).
		return Math.min(FLAT, tilt + tiltSpeed(inAir));
	}

	/**
	 * Höhe der Blattmitte über dem Boden bei der Neigung {@code tilt} in Grad, auf 0 bis 90 begrenzt.
	 */
	public static double centreHeight(float tilt) {
		double angle = Math.toRadians(Math.max(0, Math.min(FLAT, tilt)));
		// The panel is two blocks tall and pivots on its bottom edge. At 0 degrees the height is
		// 1.0, at 90 degrees it is 0.09375.
		return Math.cos(angle) + HALF_PANEL * Math.sin(angle);
	}

	/**
	 * Waagrechte Halbausdehnung des Blatts bei der Neigung {@code tilt} in Grad, auf 0 bis 90 begrenzt.
	 */
	public static double halfLength(float tilt) {
		double angle = Math.toRadians(Math.max(0, Math.min(FLAT, tilt)));
		// At 0 degrees the half length is 0.09375, at 90 degrees it is 1.0.
		return Math.sin(angle) + HALF_PANEL * Math.cos(angle);
	}

	/**
	 * Index des Feldes zum Wert {@code cy}; liegt dessen Mitte mehr als 0,6 über {@code cy}, das Feld darunter.
	 */
	public static int footIndex(double cy) {
		// The epsilon keeps cy=1.5 on field 1. cy=0.95 gives field 1 (0.55 ≤ 0.6), and cy=0.85
		// gives 0 (0.65 > 0.6).
		int field = (int) Math.ceil(cy - 0.5 - 1.0e-6);
		if (field + 0.5 - cy > 0.6) {
			field--;
		}
		return field;
	}

	/**
	 * Kandidatenfelder: von {@link #footIndex} absteigend bis 0, zuletzt das Feld darüber.
	 */
	public static int[] footCandidates(double cy) {
		// A negative foot index is clamped to 0. For field 2 the result is [2, 1, 0, 3].
		int field = Math.max(0, footIndex(cy));
		int[] candidates = new int[field + 2];
		for (int i = 0; i <= field; i++) {
			candidates[i] = field - i;
		}
		candidates[field + 1] = field + 1;
		return candidates;
	}
}
