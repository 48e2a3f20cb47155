/*
 * Holds one transform value of type T that can be read and replaced.
 */
package uk.co.eldavan.base.utils.image;

public interface AimTransform<T>
{

    T getTransform();
    void setTransform(T transform);

}
