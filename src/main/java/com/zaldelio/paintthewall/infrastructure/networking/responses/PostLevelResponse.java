/*
 * Empty type for the level-upload response; it maps no fields.
 */
package com.zaldelio.paintthewall.infrastructure.networking.responses;

public class PostLevelResponse {
}
