// Stands in for the myTarget SDK's image model (com.my.target.common.models.ImageData),
// not served by Maven Central.
package com.my.target.common.models;

public final class ImageData {
}
