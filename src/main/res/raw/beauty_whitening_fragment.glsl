precision mediump float;

uniform sampler2D uSampler;
// Strength of the whitening, above 1.0: the larger, the brighter the shadows and mid tones.
uniform float uWhitening;
varying vec2 vTextureCoord;

void main() {
  vec4 color = texture2D(uSampler, vTextureCoord);
  vec3 whitened = log(color.rgb * (uWhitening - 1.0) + 1.0) / log(uWhitening);
  gl_FragColor = vec4(whitened, color.a);
}
