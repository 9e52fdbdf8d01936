// Stand-in for AndEngine's FillResolutionPolicy: the content view fills the window, touches are scaled to the camera.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
