// Stand-in for the ad SDK's marker interface: not the real SDK; it has no ads and keeps what it is given.
package com.base;

public interface IPublic {
}
