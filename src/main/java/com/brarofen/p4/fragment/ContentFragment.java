package com.brarofen.p4.fragment;

/**
 * A fragment that shows a list of content; the home list takes one as its callback.
 */
public interface ContentFragment
{
}
