package com.zaldelio.paintthewall.MVVM;

/**
 * Base for every flow builder. It only keeps the dependency, since builders create other builders
 * while they build.
 */
public abstract class Builder<T extends Router> {
    protected final Dependency dependency;

    public Builder(Dependency dependency) {
        this.dependency = dependency;
    }

    public abstract T build();
}
