/*
 * Checks that DataInt, DataDouble and DataString hold and replace their values, and that
 * Parameters returns, by name, the very Data object added under it, with each value and parameter
 * set keeping its own state.
 */
package mapwork.swift.system.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mapwork.swift.system.Parameters;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
	@Test
	public void valuesAndParametersKeepWhatTheyAreGiven() {
		DataInt i = new DataInt(3);
		DataDouble d = new DataDouble(1.5);
		DataString s = new DataString("SHAPE");
		assertEquals(3, i.GetValue());
		i.SetValue(-7);
		d.SetValue(2.25);
		s.SetValue("DXF");
		assertEquals(-7, i.GetValue());
		assertEquals(2.25, d.GetValue(), 0);
		assertEquals("DXF", s.GetValue());

		Parameters parameters = Parameters.CreateParameters();
		parameters.AddAttribute("DRIVER", s);
		parameters.AddAttribute("GEOTYPE", i);
		// GetAttribute returns the same object that was added, not a copy; a name never added
		// gives null.
		assertSame(s, parameters.GetAttribute("DRIVER"));
		assertSame(i, parameters.GetAttribute("GEOTYPE"));
		assertNull(parameters.GetAttribute("DIR"));
	}

	@Test
	public void eachValueAndParameterSetHasItsOwnState() {
		DataInt a = new DataInt(1);
		// Two objects holding the same value share nothing, so changing one leaves the other at 1.
		DataInt b = new DataInt(1);
		a.SetValue(2);
		assertEquals(1, b.GetValue());

		Parameters first = Parameters.CreateParameters();
		Parameters second = Parameters.CreateParameters();
		first.AddAttribute("DIR", new DataString("/a"));
		second.AddAttribute("DIR", new DataString("/b"));
		assertEquals("/a", ((DataString) first.GetAttribute("DIR")).GetValue());
		assertEquals("/b", ((DataString) second.GetAttribute("DIR")).GetValue());
	}
}
