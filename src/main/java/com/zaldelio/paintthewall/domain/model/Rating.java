/*
 * Three-level star rating returned by RatingService.ratingForCurrentTime.
 */
package com.zaldelio.paintthewall.domain.model;

public enum Rating {
    ONE_STAR,
    TWO_STARS,
    THREE_STARS
}
