// Password strength service: answers each "validatePassword" event with a score from 0 (very
// weak) to 4 (very strong) and the password it scored.
LiquidCore.on('validatePassword', function (password) {
    var score = 0;
    if (password.length >= 8) score++;
    if (password.length >= 12) score++;
    if (/[a-z]/.test(password) && /[A-Z]/.test(password)) score++;
    if (/[0-9]/.test(password)) score++;
    if (/[^A-Za-z0-9]/.test(password)) score++;
    LiquidCore.emit('validatePasswordResult', {message: {score: Math.min(score, 4), password: password}});
});

LiquidCore.emit('ready');
