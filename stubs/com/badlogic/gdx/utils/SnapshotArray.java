// Stand-in for the libGDX engine class SnapshotArray, written from the game's calls: the game reads
// a group's children as one. Those who walk the children while they may change walk a copy
// (Array.toArray).
package com.badlogic.gdx.utils;

/**
 * No begin()/end() snapshots here; libGDX's SnapshotArray has them for iterating while it changes.
 */
public class SnapshotArray<T> extends Array<T> {
}
