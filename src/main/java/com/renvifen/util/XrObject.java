package com.renvifen.util;

/**
 * The objects implemented as application when you use the storage service.<br>
 */
public final class XrObject {
	/** Indicates the XrObject-ID of the object representing Storage Service. */
	public static final String SERVICE = "SERVICE";
	
	/** Indicates the XrObject-ID of the object representing the Volume of Storage Service. */
	public static final String VOLUME = "VOLUME";
	
	/** Indicates the XrObject-ID of the object representing the Folder of Volume of Storage Service. */
	public static final String FOLDER = "FOLDER";
	
	/** Indicates the XrObject-ID of the object representing content in the Folder of Volume of Storage Service. */
	public static final String CONTENT = "CONTENT";
	
	/** Indicates the XrObject-ID of the object representing type of content in the Folder of Volume of Storage Service. */
	public static final String TYPE = "TYPE";
	
	/** Indicates the XrObject-ID of the object representing the User of Storage Service. */
	public static final String USER = "USER";
	
	/** Indicates the XrObject-ID of the object representing the Role of Storage Service . */
	public static final String ROLE = "ROLE";
	
	/** Indicates the non-relation between the XrPermission and XrObject */
	public static final String NOTHING = "NOTHING";
	
	/** Indicates that the permission is granted to any object. */
	public static final String ANYTHING = "ANYTHING";
}
