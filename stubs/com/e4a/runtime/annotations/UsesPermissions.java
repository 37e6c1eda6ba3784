// Stand-in for the host app runtime's annotation: names the permissions a component needs.
package com.e4a.runtime.annotations;

public @interface UsesPermissions {
	String permissionNames();
}
