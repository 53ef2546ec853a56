package com.work.beauty.widget.kenburnsimageview;

/**
 * One Ken Burns step, as TransitionGenerator hands it out.
 */
public class Transition {
}
