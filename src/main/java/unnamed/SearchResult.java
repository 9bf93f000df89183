/*
 * Gathers matches for one query from the Messier, planet, star and constellation catalogues into
 * separate vectors, filled only when search() is called. Names match by case-insensitive
 * substring, while a planet is looked up by the lowercased query.
 */
package unnamed;

import java.util.Vector;

public final class SearchResult {
	public String query;
	public Vector messierObjects = new Vector(10);

	public Vector planets = new Vector(1);
	public Vector stars = new Vector(1);
	public Vector constellations = new Vector(2);
	public Vector ngcObjects = new Vector(10);

	public SearchResult(String query) {
		this.query = query;
	}

	public final void search() {
		String lowerQuery = query.toLowerCase();
		// Partial name match, or "m<number>" for the Messier number
		for (int i = 0; i < MessierCatalog.messierEntries.length; i++) {
			try {
				// A query starting with m also matches entry i when the rest parses to i + 1, so
				// "M31" picks index 30; the parse runs only when the name did not match, and a
				// rest that is not a number throws into the catch, leaving the entry out.
				if (MessierCatalog.messierEntries[i].name.toLowerCase().indexOf(lowerQuery) != -1 || lowerQuery.startsWith("m")
						&& Integer.parseInt(query.substring(1)) == i + 1) {
					messierObjects.addElement(MessierCatalog.messierEntries[i]);
				}
			} catch (NumberFormatException nfe) {
			}
		}

		PlanetEphemeris pe = ChartScreen.getPlanetData().getPlanet(lowerQuery);
		if (pe != null) {
			planets.addElement(pe);
		}
		// Search Star Names
		for (int i = 0; i < StarCatalog.starNames.length; i++) {
			if (StarCatalog.starNames[i][0].toLowerCase().indexOf(lowerQuery) != -1) {
				// Stars are kept as Integer indexes into starNames, the form StarScreen takes.
				stars.addElement(new Integer(i));
			}
		}

		// Search Constellations
		for (int i = 0; i < ConstellationCatalog.entries.length; i++) {
			if (ConstellationCatalog.entries[i].name.toLowerCase().indexOf(lowerQuery) != -1
					|| ConstellationCatalog.entries[i].abbreviation.toLowerCase().indexOf(lowerQuery) != -1) {
				constellations.addElement(ConstellationCatalog.entries[i]);
			}
		}
	}
}
