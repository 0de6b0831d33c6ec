package com.bumptech.glide;

import transition.TransitionFactory;

/**
 * Transition options for any resource type; i is the transition factory.
 */
public final class a_2 extends TransitionOptions<a_2, Object> {
    public TransitionFactory i;
}
