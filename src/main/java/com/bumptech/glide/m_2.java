package com.bumptech.glide;

/**
 * Glide's registry of model loaders, decoders, encoders and transcoders.
 */
public class m_2 extends Registry {
}
