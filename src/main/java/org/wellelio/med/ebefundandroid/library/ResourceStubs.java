/*
 * An empty final class that declares no members and holds no state.
 */
package org.wellelio.med.ebefundandroid.library;

public final class ResourceStubs
{
}
