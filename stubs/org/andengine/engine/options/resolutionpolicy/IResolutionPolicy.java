// Stand-in for AndEngine's IResolutionPolicy: there is no surface to size.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
