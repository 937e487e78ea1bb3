package com.zaltavia.tvncpro.nodegui;

/**
 * Provides an interface for objects whose activity can be altered.
 */
public interface ActivityControl {
    /**
     * Returns the active state of the current object.
     *
     * @return {@code true} if the object is active, or {@code false} otherwise.
     */
    boolean isActive();

    /**
     * Establishes whether the object is either activated or deactivated.
     *
     * @param active if {@code true} the state will be activated; if {@code false} it will be deactivated.
     */
    void setActive(boolean active);
}
