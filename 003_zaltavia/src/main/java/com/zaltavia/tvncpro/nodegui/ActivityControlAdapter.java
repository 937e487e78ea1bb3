package com.zaltavia.tvncpro.nodegui;

/**
 * Implements the {@link ActivityControl} interface by delegating to an {@link Options}.
 */
class ActivityControlAdapter implements ActivityControl {
    /**
     * The object whose running state is exposed.
     */
    final Options owner;

    /**
     * Saves the object to delegate to.
     *
     * @param main the {@link Options} instance.
     */
    ActivityControlAdapter(final Options main) {
        owner = main;
    }

    /**
     * Returns whether the owner is currently running.
     *
     * @return {@link Options#isRunning()}
     */
    public boolean isActive() {
        return owner.isRunning();
    }

    /**
     * Updates whether the owner is running or not.
     *
     * @param active {@code true} if the owner is running, {@code false} otherwise.
     */
    public void setActive(final boolean active) {
        owner.setRunning(active);
    }
}
