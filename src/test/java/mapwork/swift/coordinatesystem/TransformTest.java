/*
 * Checks the four-parameter and seven-parameter coordinate transforms, and a factory that fits
 * seven parameters from source and destination point pairs. The point pairs are generated with a
 * known transform, so an exact fit must recover that transform. Too few pairs must yield null.
 */
package mapwork.swift.coordinatesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mapwork.swift.geometry.Point;

@RunWith(RobolectricTestRunner.class)
public class TransformTest {
	/**
	 * One arc-second in radians, because the rotations are given in radians.
	 */
	private static final double SECOND = Math.PI / 180 / 3600;

	private static void assertPoint(double x, double y, double z, Point p, double delta) {
		assertEquals(x, p.GetX(), delta);
		assertEquals(y, p.GetY(), delta);
		assertEquals(z, p.GetZ(), delta);
	}

	private static Point xyz(double x, double y, double z) {
		// These points carry geocentric X, Y and Z, with Z set separately.
		Point p = new Point(x, y, false, true);
		p.SetZ(z);
		return p;
	}

	@Test
	public void fourParameterRotatesScalesAndShifts() {
		// Worked example: (1, 3) rotated a quarter turn gives (-3, 1). Scaling by 2 gives (-6, 2),
		// and shifting by (10, 20) gives (4, 22).
		CoordinateTransForm4 t = new CoordinateTransForm4(10, 20, Math.PI / 2, 2);
		Point p = t.TransForm(new Point(1, 3));
		assertEquals(10 - 6, p.GetX(), 1e-12);
		assertEquals(20 + 2, p.GetY(), 1e-12);
	}

	@Test
	public void sevenParameterGivesThePublishedExample() {
		// EPSG GN 7-2, position vector transformation, WGS 72 to WGS 84.
		CoordinateTransForm7 t = new CoordinateTransForm7(0, 0, 4.5, 0, 0, 0.554 * SECOND, 0.219e-6);
		// The scale is passed as a plain ratio, so 0.219e-6 means 0.219 parts per million. The
		// only shift is 4.5 m in Z.
		assertPoint(3657660.78, 255778.43, 5201387.75, t.TransForm(xyz(3657660.66, 255768.55, 5201382.11)), 0.01);
	}

	@Test
	public void factoryRecoversParametersFromThreeOrMorePairs() {
		CoordinateTransForm7 known = new CoordinateTransForm7(-96.5, 133.2, 81.7, 1.3 * SECOND, -2.1 * SECOND,
				0.8 * SECOND, 4.2e-6);
		CoordinateTransform7Factory factory = new CoordinateTransform7Factory();
		double[][] sources = { { -2170000, 4380000, 4080000 }, { -2190000, 4350000, 4110000 },
				{ -2140000, 4390000, 4070000 }, { -2160000, 4410000, 4040000 } };
		// The destinations come from the known transform, so the four pairs fit it exactly.
		for (double[] s : sources) {
			Point d = known.TransForm(xyz(s[0], s[1], s[2]));
			factory.Add(s[0], s[1], s[2], d.GetX(), d.GetY(), d.GetZ());
		}
		CoordinateTransForm7 fit = factory.Produce();
		assertPoint(known.GetX(), known.GetY(), known.GetZ(), xyz(fit.GetX(), fit.GetY(), fit.GetZ()), 1e-3);
		assertPoint(known.GetRX(), known.GetRY(), known.GetRZ(), xyz(fit.GetRX(), fit.GetRY(), fit.GetRZ()), 1e-10);
		assertEquals(known.GetK(), fit.GetK(), 1e-10);

		// After Reset, two pairs are too few for a fit, so Produce must give null.
		factory.Reset();
		factory.Add(0, 0, 0, 1, 1, 1);
		factory.Add(1, 0, 0, 2, 1, 1);
		assertNull(factory.Produce());
	}
}
