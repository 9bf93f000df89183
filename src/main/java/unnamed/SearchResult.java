package unnamed;

import java.util.Vector;

public final class SearchResult {
	public String query;
	public Vector objectMatches = new Vector(10);

	public Vector locationMatches = new Vector(1);
	public Vector starMatches = new Vector(1);
	public Vector catalogMatches = new Vector(2);
	public Vector extraMatches = new Vector(10);

	public SearchResult(String query) {
		this.query = query;
	}

	public final void search() {
		String lowerQuery = query.toLowerCase();
		// Partial name match, or "m<number>" for the Messier number
		for (int i = 0; i < MessierCatalog.messierEntries.length; i++) {
			try {
				if (MessierCatalog.messierEntries[i].label2.toLowerCase().indexOf(lowerQuery) != -1 || lowerQuery.startsWith("m")
						&& Integer.parseInt(query.substring(1)) == i + 1) {
					objectMatches.addElement(MessierCatalog.messierEntries[i]);
				}
			} catch (NumberFormatException nfe) {
			}
		}

		PlanetEphemeris pe = ((ChartScreen) ChartScreen.getInstance()).getPlanets().findPlanet(lowerQuery);
		if (pe != null) {
			locationMatches.addElement(pe);
		}
		// Search Star Names
		for (int i = 0; i < StarCatalog.starNames.length; i++) {
			if (StarCatalog.starNames[i][0].toLowerCase().indexOf(lowerQuery) != -1) {
				starMatches.addElement(new Integer(i));
			}
		}

		// Search Catalog Entries
		for (int i = 0; i < CatalogEntry.entries.length; i++) {
			if (CatalogEntry.entries[i].name.toLowerCase().indexOf(lowerQuery) != -1
					|| CatalogEntry.entries[i].alias.toLowerCase().indexOf(lowerQuery) != -1) {
				catalogMatches.addElement(CatalogEntry.entries[i]);
			}
		}
	}
}
