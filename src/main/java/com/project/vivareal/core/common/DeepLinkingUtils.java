/*
 * Turns an incoming deep-link URL into a flat string map of navigation extras, and then into a
 * DeepLinkValues result. setupDeepLink is the entry point. It reads the launching intent's data
 * URL and passes it to extrasFromUri, which tries the URL classifiers in a fixed order and fills
 * "destination", "id" and related keys. For result pages it builds an intent with
 * getResultPageIntent whose extras go to LocationsRequester, and it then derives an analytics URL
 * from the launch referrer. Every method is static and no state is shared between calls.
 */
package com.project.vivareal.core.common;

import android.app.Activity;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.appindexing.AndroidAppUri;
import com.project.vivareal.core.net.services.LocationsRequester;
import com.project.vivareal.pojos.DeepLinkValues;
import com.project.vivareal.pojos.PropertyType;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkingUtils {

	public static final String QUICK_SEARCH_BOX = "com.google.android.googlequicksearchbox";
	public static final String APP_SUPERVISOR   = "com.google.android.instantapps.supervisor";
	public static final String APP_CRAWLER      = "com.google.appcrawler";

	public static final String REFERRER_PARAM = "utm_source";
	public static final String MEDIUM_PARAM   = "utm_medium";

	public static final String REFERRER_NAME = "android.intent.extra.REFERRER_NAME";
	public static final String ORGANIC       = "organic";
	public static final String DIRECT        = "direct";
	public static final String REFERRAL      = "referral";
	public static final String NONE          = "none";

	/**
	 * Builds "/a/b" from path pieces starting at index 2 and stopping before indexToFind, or at
	 * the end when indexToFind is 0 (no property type found). Index 0 is the empty piece before
	 * the leading slash and index 1 is the first segment, so both are skipped; e.g. pieces ["",
	 * "venda", "sp", "sao-paulo", X] with a property type X at index 4 give "/sp/sao-paulo".
	 */
	public static String buildLocationPath(String[] buildChunk, int indexToFind) {
		String location = "";
		for (int i = 2; i < (indexToFind == 0 ? buildChunk.length : indexToFind); i++) {
			location = location + "/" + buildChunk[i];
		}

		return location;
	}

	/**
	 * Returns the last path segment, and falls back to "sao-paulo" only when the URL cannot be
	 * parsed.
	 */
	public static String extractCitySegment(String url) {
		try {
			String[] chunks = getURLParts(url);
			return chunks[chunks.length - 1];
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return "sao-paulo";
		}
	}

	/**
	 * The map always holds "source", and "url" is added when the URL is non-null. The branches are
	 * tested in order and the first match wins, so a URL with both "/imoveis-lancamento/" and
	 * "/venda/" takes the development branch. When nothing matches, no "destination" is set, and
	 * setupDeepLink then treats the link as invalid.
	 */
	public static Map<String, String> extrasFromUri(String url) {
		Map<String, String> parameters = new HashMap<>();

		parameters.put("source", "deeplink");

		if (url == null) {
			return parameters;
		}

		parameters.put("url", url);

		if (isFromNewDevelopments(url)) {

			// A positive id means a single development page; 0 means the URL names an area
			// instead, which is handled as a result page keyed by the last path segment.
			int developmentId = getDevelopmentId(url);

			if (developmentId > 0) {
				parameters.put("destination", "pdp");
				parameters.put("isDevelopment", "true");
				parameters.put("id", String.valueOf(developmentId));
			} else {
				parameters.put("destination", "resultPage");
				parameters.put("id", new NewDevelopmentsURLMapper().map(extractCitySegment(url)));
				parameters.put("business", getBussiness(url));
				parameters.put("isDevelopment", "true");
			}
		} else if (isFromResultsPage(url)) {
			parameters.put("destination", "resultPage");
			parameters.put("id", getLocationPath(url));
			parameters.put("business", getBussiness(url));
			parameters.put("propertyTypeId", getPropertyType(url));
			parameters.put("isDevelopment", "false");
		} else if (isFromAccountPage(url)) {
			// Reached when the first path segment parses as a positive integer; this test runs
			// before the home and pdp tests.
			parameters.put("destination", "accountPage");
			parameters.put("id", "" + getAccountId(url));
		} else if (isHomeScreen(url)) {
			parameters.put("destination", "home");
		} else if (isPdp(url)) {
			parameters.put("destination", "pdp");
			parameters.put("isDevelopment", "false");
			parameters.put("id", getUsedId(url));
		} else if (isEmailConfirmation(url)) {
			parameters.put("destination", "email");
		}

		return parameters;
	}

	/**
	 * True when the segment contains the URL fragment of any known property type; it uses
	 * contains, not equals, so a longer segment also matches.
	 */
	public static boolean findPropertyType(String singleStringWithPropertyType) {
		for (PropertyType propertyType : PropertyType.getAll()) {
			if (singleStringWithPropertyType.contains(propertyType.getPropertyTypeUrl())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the first path segment (index 1, after the leading empty piece) as an integer; a
	 * malformed URL, a missing segment or a non-numeric one all yield 0.
	 */
	public static int getAccountId(String url) {

		int accountId = 0;

		try {
			String[] parts = getURLParts(url);
			accountId = Integer.parseInt(parts[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return accountId;

	}

	/**
	 * Only "/venda/" and "/imoveis-lancamento/" URLs give "VENTA"; every other URL, including
	 * "/aluguel/", gives "RENTA".
	 */
	public static String getBussiness(String url) {
		return (url.contains("/venda/") || url.contains("/imoveis-lancamento/")) ? "VENTA" : "RENTA";
	}

	public static Integer getDevelopmentId(String url) {

		int developmentId = 0;

		try {

			// The greedy segment pattern backtracks to the last hyphen that precedes digits, so
			// "/imoveis-lancamento/foo-bar-123/" yields 123. For "/imoveis-lancamento/sao-paulo/"
			// the digit group matches empty, parseInt throws, and 0 is returned.
			String regex = ".*imoveis-lancamento/[^/]*-(\\d*).*";

			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(url);
			if (matcher.matches()) {
				developmentId = Integer.parseInt(matcher.group(1));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return developmentId;
	}

	/**
	 * String.split drops trailing empty strings but keeps the leading one, so "/venda/sp/" gives
	 * ["", "venda", "sp"].
	 */
	public static String[] getURLParts(String url) throws MalformedURLException {
		URL urlObject = new URL(url);
		String urlPath = urlObject.getPath();
		return urlPath.split("/");
	}

	/**
	 * Stops at the first segment that contains a property-type fragment; a malformed URL returns
	 * "".
	 */
	public static String getLocationPath(String url) {
		String buildLocation = "";
		try {
			String[] chunks = getURLParts(url);
			int indexToFind = 0;
			for (int i = 0; i < chunks.length; i++) {
				String propertyType = chunks[i];
				if (findPropertyType(propertyType)) {
					indexToFind = i;
					break;
				}
			}
			buildLocation = buildLocationPath(chunks, indexToFind);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return buildLocation;
	}

	/**
	 * Searches the whole URL, host and query included, and takes the first type in getAll() order;
	 * returns "" when none matches.
	 */
	public static String getPropertyType(String url) {
		String propertyTypeSelected = "";
		for (PropertyType propertyType : PropertyType.getAll()) {
			if (url.contains(propertyType.getPropertyTypeUrl())) {
				propertyTypeSelected = propertyType.getPropertyTypeId();
				break;
			}
		}

		return propertyTypeSelected;
	}

	/**
	 * Activity.getReferrer exists from API 22; older devices read the referrer extras directly.
	 */
	public static Uri getReferrer(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			return activity.getReferrer();
		} else {
			return getReferrerCompatible(activity);
		}
	}

	/**
	 * The Uri extra is preferred over the name string; the result is null when neither extra is
	 * present.
	 */
	public static Uri getReferrerCompatible(Activity activity) {

		Intent intent = activity.getIntent();
		Uri referrer  = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
		if (referrer != null) {
			return referrer;
		}

		String referrerName = intent.getStringExtra(REFERRER_NAME);
		if (referrerName != null) {
			try {
				return Uri.parse(referrerName);
			} catch (ParseException e) {
				return null;
			}
		}

		return null;

	}

	/**
	 * Expects a "business" entry, since equals is called on it without a null check; extrasFromUri
	 * sets it in both of its result-page branches.
	 */
	public static Intent getResultPageIntent(Map<String, String> extras) {

		Intent intent = new Intent();
		intent.putExtra("extra_deep_action", "resultPage");
		intent.putExtra("location_path", extras.get("id"));
		intent.putExtra("bussiness_type", extras.get("business").equals("VENTA") ? "sale" : "rent");
		intent.putExtra("operation_type", Boolean.valueOf(extras.get("isDevelopment")) ? "developments" : "property");

		String propertyTypeId = extras.get("propertyTypeId");
		// Falls back to "listingType" when the property type is absent or empty, as it is after
		// the development branch of extrasFromUri.
		intent.putExtra("property_type_id", propertyTypeId == null || propertyTypeId.isEmpty() ? extras.get
				("listingType") : propertyTypeId);

		intent.putExtra("initial_price", extras.get("initialPrice"));
		intent.putExtra("final_price", extras.get("finalPrice"));

		// Integer.valueOf(null) also throws NumberFormatException, so a missing key becomes 0 just
		// like one holding non-numeric text.
		Integer bathroomsRom;
		try {
			bathroomsRom = Integer.valueOf(extras.get("bathroomsFrom"));
		} catch (NumberFormatException e) {
			bathroomsRom = 0;
		}

		Integer garagesRom;
		try {
			garagesRom = Integer.valueOf(extras.get("garagesFrom"));
		} catch (NumberFormatException e) {
			garagesRom = 0;
		}

		Integer roomsRom;
		try {
			roomsRom = Integer.valueOf(extras.get("roomsFrom"));
		} catch (NumberFormatException e) {
			roomsRom = 0;
		}

		Integer areaFrom;
		try {
			areaFrom = Integer.valueOf(extras.get("areaFrom"));
		} catch (NumberFormatException e) {
			areaFrom = 0;
		}

		Integer areaUpTo;
		try {
			areaUpTo = Integer.valueOf(extras.get("areaUpTo"));
		} catch (NumberFormatException e) {
			areaUpTo = 0;
		}

		intent.putExtra("bathrooms_rom", bathroomsRom);
		intent.putExtra("garages_rom", garagesRom);
		intent.putExtra("rooms_rom", roomsRom);
		intent.putExtra("area_from", areaFrom);
		intent.putExtra("area_up_to", areaUpTo);

		return intent;
	}

	public static String getUsedId(String url) {

		String id = "0";

		// The leading greedy .* makes the last "id-" in the URL win. If "id-" is present with no
		// digits after it, the result is ""; if there is no "id-" at all, it stays "0".
		String regex = ".*id-(\\d*).*";

		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(url);
		if (matcher.matches()) {
			id = matcher.group(1);
		}

		return id;

	}

	public static boolean isEmailConfirmation(String url) {
		return url.contains("/redirect/email/confirmation");
	}

	public static boolean isFromAccountPage(String url) {

		int accountId = getAccountId(url);

		return accountId > 0;
	}

	public static boolean isFromNewDevelopments(String url) {
		return url.contains("/imoveis-lancamento/");
	}

	public static boolean isFromResultsPage(String url) {
		return url.contains("/venda/") || url.contains("/aluguel/");
	}

	public static boolean isHomeScreen(String url) {
		// matches requires the whole URL to fit the pattern, so it must end right after
		// "homes.example/"; any path after the host makes this false.
		return url.matches("http(s)?.*(homes.example/)");
	}

	public static boolean isPdp(String url) {
		return url.contains("/imovel/");
	}

	/**
	 * Returns a DeepLinkValues that is not marked valid when the intent has no data URL or
	 * extrasFromUri found no destination.
	 */
	public static DeepLinkValues setupDeepLink(Activity activity) {
		DeepLinkValues deepLinkValues = new DeepLinkValues();

		Intent receivedIntent = activity.getIntent();

		if (receivedIntent.getDataString() != null) {

			String url = receivedIntent.getDataString();

			Map<String, String> extras = DeepLinkingUtils.extrasFromUri(url);

			String deeplinkPath = extras.get("destination");

			if (deeplinkPath != null) {

				if (deeplinkPath.equals("resultPage")) {
					Intent childIntent = DeepLinkingUtils.getResultPageIntent(extras);
					// For result pages the built intent is used only for its extras, which are
					// handed to LocationsRequester.
					new LocationsRequester().request(childIntent.getExtras());
				}

				// Strips the scheme and host prefix, so only the path and query remain.
				deepLinkValues.setUrlClear(url.replaceAll("(^\\w+://www.homes.example)", ""));

				// Without a known referrer the original URL is reported as is
				StringBuilder urlGA = new StringBuilder(url);

				// When the URL already carries utm_source it is kept whole. Otherwise urlGA
				// becomes just a query string that replaces the URL rather than being appended to
				// it.
				if (!url.contains(REFERRER_PARAM)) {

					Uri referrerUri = DeepLinkingUtils.getReferrer(activity);

					// A missing referrer is reported as medium none with source direct.
					if (referrerUri == null) {
						urlGA = new StringBuilder(String.format("?%s=%s&%s=%s", MEDIUM_PARAM, NONE,
								REFERRER_PARAM, DIRECT));

					} else {
						// Stays the full URL for schemes other than http, https and android-app,
						// and for the app crawler package.
						String referrer = url;
						if (("http".equals(referrerUri.getScheme()) || "https".equals(referrerUri.getScheme()))
								&& referrerUri.getHost() != null) {

							String host = referrerUri.getHost();

							// Looks for organic traffic from the Google search engine by checking if
							// "www.google.com" appears
							if (host.contains("www.google.com")) {
								referrer = String.format("?%s=%s&%s=%s", MEDIUM_PARAM, ORGANIC, REFERRER_PARAM, "google");
							} else {
								// Any other web host is passed as the source, e.g. m.example.org
								// gives "?utm_medium=referral&utm_source=m.example.org".
								referrer = String.format("?%s=%s&%s=%s", MEDIUM_PARAM, REFERRAL, REFERRER_PARAM, host);
							}

						} else if ("android-app".equals(referrerUri.getScheme())) {
							// An android-app referrer names the calling app's package, which is
							// read here through the app indexing helper.
							AndroidAppUri appReferrerIdentifier = AndroidAppUri.newAndroidAppUri(referrerUri);

							String appPackage = appReferrerIdentifier.getPackageName();

							// Looks for organic traffic from the Google search engine by checking if
							// app package is Quick Search Box
							if (QUICK_SEARCH_BOX.equals(appPackage)) {
								referrer = String.format("?%s=%s&%s=%s", MEDIUM_PARAM, ORGANIC, REFERRER_PARAM, "google_app");
							} else if (APP_SUPERVISOR.equals(appPackage)) {
								referrer = String.format("?%s=%s&%s=%s", MEDIUM_PARAM, ORGANIC, REFERRER_PARAM, "google");
							} else if (!APP_CRAWLER.equals(appPackage)) {
								referrer = String.format("?%s=%s&%s=%s", MEDIUM_PARAM, REFERRAL, REFERRER_PARAM, appPackage);
							}
						}
						urlGA = new StringBuilder(referrer);
					}

				}

				deepLinkValues.setUrlGA(urlGA.toString());

				deepLinkValues.setValid(true);
			}

		}

		return deepLinkValues;
	}

}
