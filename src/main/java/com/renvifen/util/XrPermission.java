package com.renvifen.util;

/**
 * Creating, modifying and deleting permissions <br>
 */
public final class XrPermission {
	/* Singular Basis Service Permission Section. */
	/** Indicates the permission that creates the XrService. */
	public static final String CREATE_SERVICE = "CREATE_SERVICE";

	/** Indicates permission that creates the Volume of Storage Service. */
	public static final String CREATE_VOLUME = "CREATE_VOLUME";
	
	/** Indicates the permission that creates the Folder of the Volume of the Storage Service. */
	public static final String CREATE_FOLDER = "CREATE_FOLDER";
	
	/**
	 * Each permission constant must also be listed in permissions below, or isValidPermission
	 * rejects it. The list holds five verbs over seven objects, 5 x 7 = 35, plus NONE and
	 * ANY_ON_ANYTHING, for 37 in all.
	 */
	public static final String CREATE_CONTENT = "CREATE_CONTENT";
	
	public static final String CREATE_TYPE = "CREATE_TYPE";
	
	public static final String CREATE_USER = "CREATE_USER";
	
	public static final String CREATE_ROLE = "CREATE_ROLE";
	
	
	/** Indicates permission that modifies the Storage Service. */
	public static final String MODIFY_SERVICE = "MODIFY_SERVICE";
	
	/** Indicates permission that modifies the Volume of the Storage Service. */
	public static final String MODIFY_VOLUME = "MODIFY_VOLUME";
	
	/** Indicates permission that modifies the Folder object. */
	public static final String MODIFY_FOLDER = "MODIFY_FOLDER";

	public static final String MODIFY_CONTENT = "MODIFY_CONTENT";
	
	public static final String MODIFY_TYPE = "MODIFY_TYPE";
	public static final String MODIFY_USER = "MODIFY_USER";
	public static final String MODIFY_ROLE = "MODIFY_ROLE";
		
	/** Indicates permission that deletes the Service. */
	public static final String DELETE_SERVICE = "DELETE_SERVICE";
		
	/** Indicates permission that deletes the Volume.*/
	public static final String DELETE_VOLUME = "DELETE_VOLUME";
	
	/** Indicates permission that deletes the Folder of Volume of the Storage Service. */
	public static final String DELETE_FOLDER = "DELETE_FOLDER";
	
	public static final String DELETE_CONTENT = "DELETE_CONTENT";
	public static final String DELETE_TYPE = "DELETE_TYPE";
	public static final String DELETE_USER = "DELETE_USER";
	public static final String DELETE_ROLE = "DELETE_ROLE";
		
	/**
	 * VIEW_* are listed in permissions like the documented verbs, so they validate the same way.
	 */
	public static final String VIEW_SERVICE = "VIEW_SERVICE";
	public static final String VIEW_VOLUME = "VIEW_VOLUME";
	public static final String VIEW_FOLDER = "VIEW_FOLDER";
	public static final String VIEW_CONTENT = "VIEW_CONTENT";
	public static final String VIEW_TYPE = "VIEW_TYPE";
	public static final String VIEW_USER = "VIEW_USER";
	public static final String VIEW_ROLE = "VIEW_ROLE";
	
	/* Composite Basis Service Permission Section. */
	/** Indicates the permission that creates, modifies and deletes the Service for all the Service. */
	public static final String ANY_ON_SERVICE = "ANY_ON_SERVICE";
	/**
	 * ANY_ON_* are separate names. isValidPermission only checks the name, and nothing in this
	 * class expands ANY_ON_VOLUME into the CREATE, MODIFY, DELETE and VIEW permissions on volumes.
	 */
	public static final String ANY_ON_VOLUME = "ANY_ON_VOLUME";
	public static final String ANY_ON_FOLDER = "ANY_ON_FOLDER";
	public static final String ANY_ON_CONTENT = "ANY_ON_CONTENT";
	public static final String ANY_ON_TYPE = "ANY_ON_TYPE";
	public static final String ANY_ON_USER = "ANY_ON_USER";
	public static final String ANY_ON_ROLE = "ANY_ON_ROLE";
	
	/* Exception Service Permission Section */
	/** Indicate the permission that has no relationship with Service. */
	public static final String NONE = "NONE";
	
	/* Special Basis Service Permission Section */
	/** Indicate the permission that has relationship with all the Service. */
	public static final String ANY_ON_ANYTHING = "ANY_ON_ANYTHING";
	
	
	/** Indicates the arrays of Service Permission. */
	private static String[] permissions = {
		CREATE_SERVICE, CREATE_VOLUME, CREATE_FOLDER, CREATE_CONTENT, CREATE_TYPE, CREATE_USER, CREATE_ROLE,
		MODIFY_SERVICE, MODIFY_VOLUME, MODIFY_FOLDER, MODIFY_CONTENT, MODIFY_TYPE, MODIFY_USER, MODIFY_ROLE,
		DELETE_SERVICE, DELETE_VOLUME, DELETE_FOLDER, DELETE_CONTENT, DELETE_TYPE, DELETE_USER, DELETE_ROLE,
		VIEW_SERVICE, VIEW_VOLUME, VIEW_FOLDER, VIEW_CONTENT, VIEW_TYPE, VIEW_USER, VIEW_ROLE,
		ANY_ON_SERVICE, ANY_ON_VOLUME, ANY_ON_FOLDER, ANY_ON_CONTENT, ANY_ON_TYPE, ANY_ON_USER, ANY_ON_ROLE,
		NONE, ANY_ON_ANYTHING
	};

	/** Returns the static array of the permissions. */
	public static String[] getPermissions() {
		// The array itself is returned, not a copy, so callers must treat it as read-only. Writing
		// into it changes what isValidPermission accepts.
		return permissions;
	}
	
	/**
	 * Returns <tt>true</tt> if permissionId is one of service permission.
	 * @param permissionId permission string for the specific service manipulation 
	 *                     and executing actual logic according to it.  
	 * @return
	 *         <ul>
	 *         <li><tt>true</tt> if permissionId is matched a string of permissions
	 *         <li><tt>false</tt> if not matched a string of permissions
	 *         </ul>
	 */
	public static boolean isValidPermission(String permissionId) {
		for(int i=0; i<permissions.length; i++) {
			// This is an exact, case-sensitive match. Calling equals on the element makes a null
			// permissionId give false instead of throwing.
			if(permissions[i].equals(permissionId)) return true;
		}
		
		// NONE and ANY_ON_ANYTHING both pass. Validity says nothing about what a permission
		// grants.
		return false;
	}
}
