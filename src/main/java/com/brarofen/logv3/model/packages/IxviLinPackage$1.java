package com.brarofen.logv3.model.packages;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class IxviLinPackage$1
{
}
