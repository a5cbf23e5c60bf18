/*
 * Holds the highscore list. No code here assigns it, so deserialization must fill it.
 */
package com.zaldelio.paintthewall.infrastructure.networking.responses;

import java.util.List;

public class GetHighscoresResponse {
    private List<HighscoreDTO> highscores;

    public List<HighscoreDTO> getHighscores() {
        return highscores;
    }
}
