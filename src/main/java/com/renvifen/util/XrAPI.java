package com.renvifen.util;

/**
 * APIs of Storage Service/Client.<br>
 */
public final class XrAPI {
	/* COMMAND LIST *///////////////////////////////////////////////////////////////////////////////////////
	/* System Service Methods ************************/
	public static final String SS_LOGIN = "Login";
	/**
	 * System service commands are kept out of STORAGE_SERVICE_METHOD, so a membership test against
	 * that array rejects them.
	 */
	public static final String SS_LOGOUT = "Logout";
	
	public static final String SS_ADD_USER = "AddUser";
	public static final String SS_REMOVE_USER = "RemoveUser";
	public static final String SS_MODIFY_USER = "ModifyUser";

	public static final String SS_ADD_ROLE = "AddRole";
	public static final String SS_REMOVE_ROLE = "RemoveRole";
	public static final String SS_MODIFY_ROLE = "ModifyRole";
	
	public static final String SS_GET_USER_LIST = "GetUserList";
	public static final String SS_GET_USER_INFO = "GetUserInfo";
	
	public static final String SS_GET_ROLE_LIST = "GetRoleList";
	public static final String SS_GET_ROLE_INFO = "GetRoleInfo";

	public static final String SS_ADD_SERVICE = "AddService";
	public static final String SS_REMOVE_SERVICE = "RemoveService";
	
	public static final String SS_GET_SERVICE_LIST = "GetServiceList";
	
	public static final String SS_EXECUTE_SERVICE_COMMAND = "ExecuteServiceCommand";
	
	public static final String SS_EXECUTE_SYSTEM_COMMAND = "ExecuteSystemCommand";
	public static final String SS_GET_SYSTEM_INFO = "GetSystemInfo";
	public static final String SS_KILL_CLIENT = "KillClient";
	public static final String SS_GET_CLIENT_LIST = "GetClientList";
	
	/* Storage Service Methods********************************************************/

	/* Volume Level */
	public static final String DS_CREATE_VOLUME = "CreateVolume";
	/**
	 * Every DS_ constant appears once in STORAGE_SERVICE_METHOD. A new storage command needs an
	 * entry there too.
	 */
	public static final String DS_REMOVE_VOLUME = "RemoveVolume";
	public static final String DS_GET_VOLUME_LIST = "GetVolumeList";

	public static final String DS_GET_VOLUME_INFO = "GetVolumeInfo";
	public static final String DS_GET_VOLUME_PATH = "GetVolumePath";

	/* Folder Level - these are methods operating Directories-oriented functionality */
	public static final String DS_CREATE_FOLDER = "CreateFolder";
	public static final String DS_REMOVE_FOLDER = "RemoveFolder";
	public static final String DS_RENAME_FOLDER = "RenameFolder";
	
	public static final String DS_GET_FOLDER_LIST = "GetFolderList";
	public static final String DS_GET_FOLDER_INFO = "GetFolderInfo";

	/* File Level - these are methods operating File-oriented functionality */
	public static final String DS_PUT_FILE = "PutFile";
	public static final String DS_GET_FILE = "GetFile";
	public static final String DS_REMOVE_FILE = "RemoveFile";
	public static final String DS_RENAME_FILE = "RenameFile";
	/**
	 * Copy, rename and remove commands are in neither PUT_COMMANDS nor GET_COMMANDS, so both
	 * checks return false for them.
	 */
	public static final String DS_COPY_FILE = "CopyFile";

	public static final String DS_GET_FILE_LIST = "GetFileList";
	public static final String DS_GET_FILE_INFO = "GetFileInfo";

	/**
	 * The value sent is "GetUniqueName", not the constant's own wording. Code that compares
	 * strings must use this value.
	 */
	public static final String DS_GET_UNIQUE_FILE_NAME = "GetUniqueName";
	public static final String DS_IS_EXISTS = "IsExists";
	
	/* Files/TIF Level - these are methods operating TIF file-oriented functionality */
	public static final String DS_GET_TIF_PAGE = "GetTifPage";
	
	public static final String DS_GET_TIF_PAGE_COUNT = "GetTifPageCount";
	
	public static final String DS_SET_TIF_PAGE = "SetTifPage";
	public static final String DS_ADD_TIF_PAGE = "AddTifPage";
	public static final String DS_INSERT_TIF_PAGE = "InsertTifPage";
	/**
	 * Removing a TIF page carries no data, so unlike the set, add and insert commands above it, it
	 * is not a put command.
	 */
	public static final String DS_REMOVE_TIF_PAGE = "RemoveTifPage";

	/* Document Level */
	public static final String DS_CREATE_DOC = "CreateDoc";
	public static final String DS_COPY_DOC = "CopyDoc";
	public static final String DS_REMOVE_DOC = "RemoveDoc";
	public static final String DS_RENAME_DOC = "RenameDoc";
	
	
	/**
	 * "GetDocTypeInfo" and the "GetDocTypeList" value of DS_GET_DOC_TYPE_LIST share one spelling,
	 * though the constant names split DOCTYPE differently.
	 */
	public static final String DS_GET_DOCTYPE_INFO = "GetDocTypeInfo";
	public static final String DS_GET_DOC_INFO = "GetDocInfo";
	
	public static final String DS_MOVE_DOC = "MoveDoc";
	
	// simple version
	public static final String DS_GET_DOC_LIST = "GetDocList";
	// advanced version
	public static final String DS_GET_DOC_LIST_BY_QUERY = "GetDocListByQuery";
	public static final String DS_GET_DOC_LIST_BY_TYPE = "GetDocListByType"; 
	
	/* Page Level */
	
	// add page into the document
	public static final String DS_APPEND_PAGE = "AppendPage";
	// insert the page into the specific location of document
	public static final String DS_INSERT_PAGE = "InsertPage";
	// copy the page into other document or page replacing with other page
	public static final String DS_COPY_PAGE = "CopyPage";
	// remove the page
	public static final String DS_REMOVE_PAGE = "RemovePage";
	// replace the page with other one
	public static final String DS_REPLACE_PAGE = "ReplacePage";

	// get a list of XrPage of the document
	public static final String DS_LIST_PAGE = "GetPageList";
	// get the file of a page in the document
	public static final String DS_GET_PAGE_FILE = "GetPageFile";
	
	
	/* Document Type Level */
	// execute sql manually generated
	public static final String DS_RUN_SQL = "RunSQL";
	
	public static final String DS_GET_ATTR_LIST = "GetAttrList";
	
	public static final String DS_SET_DOC_ATTR_VALUE = "SetDocAttrValue";
	public static final String DS_SET_DOC_ATTR_VALUES = "SetDocAttrValues";
	
	public static final String DS_REMOVE_DOC_ATTR_VALUE = "RemoveDocAttrValue";
	
	public static final String DS_GET_DOC_ATTR_VALUE = "GetDocAttrValue";
	public static final String DS_GET_DOC_ATTR_VALUES = "GetDocAttrValues";

	public static final String DS_CREATE_DOC_TYPE = "CreateDocType";
	public static final String DS_REMOVE_DOC_TYPE = "RemoveDocType";
	
	public static final String DS_GET_DOC_PAGE_COUNT = "GetDocPageCount";
	
	public static final String DS_GET_DOC_TYPE_LIST = "GetDocTypeList"; 
	

	public static final String DS_ADD_DOC_ATTR = "AddDocAttr";
	public static final String DS_MODIFY_DOC_ATTR = "ModifyDocAttr";
	public static final String DS_REMOVE_DOC_ATTR = "RemoveDocAttr";


	/* Extension Series */
	public static final String DS_SET_VOLUME_STATUS = "SetVolumeStatus";

	
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	/** the list of Methods in Storage Service */
	public static final String[] STORAGE_SERVICE_METHOD = {
		DS_CREATE_VOLUME, DS_REMOVE_VOLUME,
		DS_GET_VOLUME_LIST, DS_GET_VOLUME_PATH, DS_GET_VOLUME_INFO,
		DS_GET_FOLDER_LIST, DS_CREATE_FOLDER, DS_REMOVE_FOLDER, DS_RENAME_FOLDER, 
		DS_PUT_FILE, DS_GET_FILE, DS_REMOVE_FILE, DS_RENAME_FILE, DS_COPY_FILE,
		DS_GET_FILE_LIST, DS_GET_FILE_INFO,
		DS_GET_UNIQUE_FILE_NAME, DS_IS_EXISTS,
		DS_GET_TIF_PAGE, DS_SET_TIF_PAGE, DS_ADD_TIF_PAGE, DS_INSERT_TIF_PAGE, DS_REMOVE_TIF_PAGE,
		DS_GET_TIF_PAGE_COUNT,
		DS_CREATE_DOC, DS_COPY_DOC, DS_REMOVE_DOC, DS_RENAME_DOC,
		DS_GET_DOC_INFO, DS_GET_ATTR_LIST,
		DS_MOVE_DOC, DS_GET_DOC_LIST,
		DS_INSERT_PAGE, DS_COPY_PAGE, DS_REMOVE_PAGE, DS_REPLACE_PAGE, DS_LIST_PAGE, DS_GET_PAGE_FILE, 
		DS_SET_DOC_ATTR_VALUE, DS_SET_DOC_ATTR_VALUES,
		DS_REMOVE_DOC_ATTR_VALUE, DS_GET_DOC_ATTR_VALUE, DS_GET_DOC_ATTR_VALUES,
		DS_GET_FOLDER_INFO,
		DS_GET_DOC_LIST_BY_TYPE,
		DS_GET_DOCTYPE_INFO, DS_GET_DOC_TYPE_LIST, 
		DS_RUN_SQL,
		DS_APPEND_PAGE,
		DS_CREATE_DOC_TYPE, DS_REMOVE_DOC_TYPE,
		DS_GET_DOC_LIST_BY_QUERY, DS_GET_DOC_PAGE_COUNT,
		DS_ADD_DOC_ATTR, DS_MODIFY_DOC_ATTR, DS_REMOVE_DOC_ATTR,
		DS_SET_VOLUME_STATUS
	};
	
	
	/**
	 * Commands whose request carries data to be stored: a file upload, TIF page writes and
	 * document page writes. isPutCommand matches them by exact, case-sensitive string, so a new
	 * upload command must be added here as well as to STORAGE_SERVICE_METHOD.
	 */
	private static final String[] PUT_COMMANDS = {
		XrAPI.DS_PUT_FILE, XrAPI.DS_ADD_TIF_PAGE, XrAPI.DS_INSERT_TIF_PAGE, XrAPI.DS_SET_TIF_PAGE, 
		XrAPI.DS_APPEND_PAGE, XrAPI.DS_INSERT_PAGE, XrAPI.DS_REPLACE_PAGE
	};
	
	/**
	 * Commands that return stored content. Counts, lists and info queries such as
	 * DS_GET_TIF_PAGE_COUNT are absent, so isGetCommand is false for them.
	 */
	private static final String[] GET_COMMANDS = {
		XrAPI.DS_GET_FILE, XrAPI.DS_GET_TIF_PAGE, XrAPI.DS_GET_PAGE_FILE
	};
	
	
	/**
	 * Check if this command is a method that put data.
	 * @param command is service method
	 * @return true if the command is PutCommand, otherwise return false
	 */
	public static boolean isPutCommand(final String command) {
		for(int i=0; i<PUT_COMMANDS.length; i++) {
			// Calling equals on the array element, not on the argument, makes a null command
			// return false instead of throwing.
			if(PUT_COMMANDS[i].equals(command)) {
				return true;
			}
		}
		
		// Reached for null, unknown and non-put commands alike.
		return false;
	}
	
	
	/**
	 * Check if this command is a method that get data.
	 * @param command is service method
	 * @return true if the command is GetCommand, otherwise return false
	 */
	public static boolean isGetCommand(final String command) {
		for(int i=0; i<GET_COMMANDS.length; i++) {
			// This matches the same way as isPutCommand, and a null or unknown command gives
			// false. No command is in both lists, so at most one of the two checks is true.
			if(GET_COMMANDS[i].equals(command)) {
				return true;
			}
		}
		
		return false;
	}
}
