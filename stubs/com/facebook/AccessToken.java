package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken (sign-in). Nobody is ever signed in.
 */
public class AccessToken {
}
