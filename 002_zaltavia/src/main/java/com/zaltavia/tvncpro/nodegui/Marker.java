/*
 * An empty package-private interface; implementing it adds no methods and no obligations to a
 * class.
 */
package com.zaltavia.tvncpro.nodegui;

interface Marker {

}
