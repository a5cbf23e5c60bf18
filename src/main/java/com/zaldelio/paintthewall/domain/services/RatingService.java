/*
 * Maps the current time to a one-, two- or three-star Rating.
 */
package com.zaldelio.paintthewall.domain.services;

import com.zaldelio.paintthewall.domain.model.Rating;

public interface RatingService {
    Rating ratingForCurrentTime();
}
