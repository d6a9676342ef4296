package com.renvifen.util;

/**
 * Contains Storage Service XrCONSTANTS.<br>
 */
public class XrConstants {
	/**
	 * XrItem separator.
	 */
	public static final char ITEM_SP 		= '|';
	
	/**
	 * Indicates separator of items  within an Itemgroup.
	 */
	public static final char ATTR_SP 		= 18;
	
	/**
	 * Indicates the special value delimiter between the attribute's value.
	 */
	public static final char VALUE_SP 		= 29;
	
	/** Indicates the special ID automatically issued by the system.    */
	public static final String INDEX			= "INDEX";
	
	/** Indicates special ID of File object.  */
	public static final String FILE = "FILE";
	
	/** Indicates default DocType Type. */
	public static final String BASE_DOCTYPE = "XR_DOCUMENT";
	
	/** indicates the funtion calling by ServiceClient has successful done. */
	public static final int SUCCESS = 0;
	
	/** indicates the funtion calling by ServiceClient has failed and do rollback */
	public static final int FAIL = -1;
	
	/** used to maintain null value of String type between Core Classes and their GUI. */
	public static final String NULL_STRING = "<<--XRAPI_NULL_STRING-->>";
	
	/** masterStoreMode **/
	public static final String STORE_MODE_RAW = "RAW";
	/**
	 * ZIPPED and CRYPTED are separate mode values from RAW. No constant here names a combined
	 * mode, so a store mode string holds one of these three names.
	 */
	public static final String STORE_MODE_ZIPPED = "ZIPPED";
	public static final String STORE_MODE_CRYPTED = "CRYPTED";
}
