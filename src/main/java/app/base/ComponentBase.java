/*
 * Abstract dispatcher base that also implements DelaySupport; subclasses must pass a
 * ConstructorMarker to construct it.
 */
package app.base;

import dispatch.BaseDispatcher;
import dispatch.DelaySupport;

import markers.ConstructorMarker;

public abstract class ComponentBase extends BaseDispatcher implements DelaySupport {
    private ComponentBase() {}

    public ComponentBase(ConstructorMarker marker) {
        this();
    }
}
