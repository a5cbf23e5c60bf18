/*
 * Callback for a two-button alert, with one method per tapped answer.
 */
package com.zaldelio.paintthewall.infrastructure.ui;

public interface YesNoAlertListener {

	void didTapYes();

	void didTapNo();
}
