/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: the factory keeps
 * its point pairs and fits the seven Bursa-Wolf parameters to them by least squares. It solves
 * X' = T + a X + b x X, linear in T, a = 1 + k and b = a w, on centred, scaled source points.
 */
package swiftjni;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.CoordinateTransForm7;
import mapwork.swift.coordinatesystem.CoordinateTransform7Factory;

@Implements(value = CoordinateTransform7Factory.class, isInAndroidSdk = false)
public class ShadowCoordinateTransform7Factory {
	@Implementation
	protected static int initHandle() {
		return Handles.add(new ArrayList<double[]>());
	}

	@Implementation
	protected static void reset(int handle) {
		List<double[]> pairs = Handles.get(handle);
		pairs.clear();
	}

	@Implementation
	protected static void add(int handle, double srcx, double srcy, double srcz, double dstx, double dsty, double dstz) {
		List<double[]> pairs = Handles.get(handle);
		pairs.add(new double[] { srcx, srcy, srcz, dstx, dsty, dstz });
	}

	@Implementation
	protected static CoordinateTransForm7 produce(int handle) {
		List<double[]> pairs = Handles.get(handle);
		int n = pairs.size();
		double[] c = new double[3];
		double s = 0;
		for (double[] p : pairs) {
			for (int i = 0; i < 3; i++) {
				c[i] += p[i] / n;
			}
		}
		for (double[] p : pairs) {
			for (int i = 0; i < 3; i++) {
				s += (p[i] - c[i]) * (p[i] - c[i]) / n;
			}
		}
		s = Math.sqrt(s);
		if (n < 3 || s == 0) {
			return null;
		}
		double[][] m = new double[7][8];
		for (double[] p : pairs) {
			double x = (p[0] - c[0]) / s, y = (p[1] - c[1]) / s, z = (p[2] - c[2]) / s;
			for (double[] r : new double[][] { { 1, 0, 0, x, 0, z, -y, p[3] }, { 0, 1, 0, y, -z, 0, x, p[4] },
					{ 0, 0, 1, z, y, -x, 0, p[5] } }) {
				for (int i = 0; i < 7; i++) {
					for (int j = 0; j < 8; j++) {
						m[i][j] += r[i] * r[j];
					}
				}
			}
		}
		for (int col = 0; col < 7; col++) {
			int best = col;
			for (int r = col + 1; r < 7; r++) {
				best = Math.abs(m[r][col]) > Math.abs(m[best][col]) ? r : best;
			}
			double[] row = m[col];
			m[col] = m[best];
			m[best] = row;
			if (Math.abs(m[col][col]) < 1e-9 * n) {
				return null;
			}
			for (int r = 0; r < 7; r++) {
				double q = r == col ? 0 : m[r][col] / m[col][col];
				for (int j = col; j < 8; j++) {
					m[r][j] -= q * m[col][j];
				}
			}
		}
		double[] u = new double[7];
		for (int i = 0; i < 7; i++) {
			u[i] = m[i][7] / m[i][i] / (i < 3 ? 1 : s);
		}
		double a = u[3], bx = u[4], by = u[5], bz = u[6];
		return Handles.wrap(CoordinateTransForm7.class, new double[] { u[0] - a * c[0] - (by * c[2] - bz * c[1]),
				u[1] - a * c[1] - (bz * c[0] - bx * c[2]), u[2] - a * c[2] - (bx * c[1] - by * c[0]), bx / a, by / a,
				bz / a, a - 1 });
	}
}
