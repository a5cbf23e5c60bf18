/*
 * Declares an empty class with no fields or methods.
 */
package com.zaldelio.paintthewall.managers;

public class ShareManager {
}
