package com.evrabex.user;

/**
 * Build constants of the user module.
 */
public final class BuildConfig {
  /** The organization that sign-up requests join. */
  public static final Integer ORGANIZATION_ID = 1;
}
