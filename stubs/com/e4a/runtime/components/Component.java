// Stand-in for the host app runtime: what every component is.
package com.e4a.runtime.components;

public interface Component {
}
