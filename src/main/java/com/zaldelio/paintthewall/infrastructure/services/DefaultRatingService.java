/*
 * Maps the value from TimeRepository to a star rating: below 3000 gives three stars, below 10000
 * gives two, and anything else gives one.
 */
package com.zaldelio.paintthewall.infrastructure.services;

import com.zaldelio.paintthewall.domain.model.Rating;
import com.zaldelio.paintthewall.domain.repositories.TimeRepository;
import com.zaldelio.paintthewall.domain.services.RatingService;

public class DefaultRatingService implements RatingService {
    private TimeRepository timeRepository;

    public DefaultRatingService(TimeRepository timeRepository) {
        this.timeRepository = timeRepository;
    }

    @Override
    public Rating ratingForCurrentTime() {
        // For example, 5000 fails this test and passes the next one, giving TWO_STARS.
        // currentTime() is read separately for each test.
        if (timeRepository.currentTime() < 3000) {
            return Rating.THREE_STARS;
        } else if (timeRepository.currentTime() < 10000) {
            return Rating.TWO_STARS;
        } else {
            return Rating.ONE_STAR;
        }
    }
}
