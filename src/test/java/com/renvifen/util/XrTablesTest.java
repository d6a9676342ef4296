/*
 * Checks that XrAPI tells the put-file and get-file commands apart, each test accepting one and
 * rejecting the other, and that XrPermission accepts a defined role but rejects an unknown name.
 */
package com.renvifen.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class XrTablesTest
{
  @Test
  public void putAndGetCommandsAreTold()
  {
    assertTrue(XrAPI.isPutCommand(XrAPI.DS_PUT_FILE));
    assertFalse(XrAPI.isPutCommand(XrAPI.DS_GET_FILE));
    assertTrue(XrAPI.isGetCommand(XrAPI.DS_GET_FILE));
    assertFalse(XrAPI.isGetCommand(XrAPI.DS_PUT_FILE));
  }

  @Test
  public void permissionsAreChecked()
  {
    assertTrue(XrPermission.isValidPermission(XrPermission.VIEW_ROLE));
    assertFalse(XrPermission.isValidPermission("FLY"));
  }
}
