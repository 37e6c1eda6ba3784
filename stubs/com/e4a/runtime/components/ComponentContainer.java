// Stand-in for the host app runtime: the form that components belong to.
package com.e4a.runtime.components;

public interface ComponentContainer {
}
