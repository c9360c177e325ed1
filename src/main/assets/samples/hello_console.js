// A JS Console script: console.log writes to the console.
var squares = [];
for (var i = 1; i <= 5; i++) {
    squares.push(i * i);
}
console.log("Squares: " + squares.join(", "));
