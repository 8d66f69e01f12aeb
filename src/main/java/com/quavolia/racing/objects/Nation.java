/*
 * Enum of nations, each with a display name and a texture number. Declaration order does not
 * follow texture numbers (FRANCE 39 comes before MEXICO 38), so an ordinal cannot stand in for a
 * texture.
 */
package com.quavolia.racing.objects;

public enum Nation {
	AUSTRALIA("Australia", 6),
	MALAYSIA("Malaysia", 8),
	BAHRAIN("Bahrain", 9),
	CHINA("China", 10),
	SPAIN("Spain", 11),
	MONACO("Monaco", 12),
	CANADA("Canada", 13),
	AUSTRIA("Austria", 14),
	BRITAIN("Britain", 15),
	GERMANY("Germany", 16),
	HUNGARY("Hungary", 17),
	BELGIUM("Belgium", 18),
	ITALY("Italy", 19),
	SINGAPORE("Singapore", 20),
	JAPAN("Japan", 21),
	RUSSIA("Russia", 22),
	US("United States", 23),
	BRAZIL("Brazil", 24),
	ABU_DHABI("Abu Dhabi", 25),
	FRANCE("France", 39),
	SWEDEN("Sweden", 40),
	FINLAND("Finland", 43),
	MEXICO("Mexico", 38),
	VENEZUELA("Venezuela", 42),
	DENMARK("Denmark", 41),
	INDIA("India", 52),
	SWITZERLAND("Switzerland", 53),
	HOLLAND("Netherlands", 73),
	IRELAND("Ireland", 74),
	PORTUGAL("Portugal", 75),
	SOUTH_AFRICA("South Africa", 76),
	SAN_MARINO("San Marino", 77),
	EUROPE("Europe", 98),
	INDONESIA("Indonesia", 108),
	THAILAND("Thailand", 113),
	POLAND("Poland", 114),
	AZERBAIJAN("Azerbaijan", 115),
	VIETNAM("Vietnam", 116);
	
	private String mName;
	private int mTexture;
	
	Nation(String name, int texture) {
		mName = name;
		mTexture = texture;
	}
	
	public String getName() {
		return mName;
	}
	
	public int getTexture() {
		return mTexture;
	}
	
	/**
	 * Returns the display name, so a nation shows as "United States" rather than "US" wherever it
	 * is turned into a string.
	 */
	@Override
	public String toString() {
		return mName;
	}
}
