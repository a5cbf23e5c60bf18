/*
 * Callback used by the repositories: didSuccess carries the typed result, while didFailure carries
 * nothing.
 */
package com.zaldelio.paintthewall.domain.repositories;

public interface RepositoryHandler<T> {
    void didSuccess(T result);
    void didFailure();
}
