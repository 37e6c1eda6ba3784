// Stand-in for the host app runtime's annotation: it only marks what the host exposes.
package com.e4a.runtime.annotations;

public @interface SimpleProperty {
}
