/*
 * Empty package-private class with no members or behavior.
 */
package com.zaltavia.tvncpro.nodegui;

class NoOpHolder {}
